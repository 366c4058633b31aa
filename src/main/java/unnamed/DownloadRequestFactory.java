package unnamed;

import java.io.File;

public class DownloadRequestFactory implements ul1.c {
    public final String cacheKey;
    public final File cacheFile;
    public final ul1.c delegate;

    public DownloadRequestFactory(String cacheKey, File cacheFile, ul1.c delegate) {
        this.cacheKey = cacheKey;
        this.cacheFile = cacheFile;
        this.delegate = delegate;
    }

    @Override
    public ul1 a(ul1.b args) {
        ul1 delegateRequest = delegate.a(args);
        return new nd1(args.a, cacheKey, cacheFile, args.c.a, delegateRequest);
    }
}
