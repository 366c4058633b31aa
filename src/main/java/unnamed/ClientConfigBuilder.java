/*
 * Fluent builder contract in which each setter returns the builder for chaining, and build returns
 * a ClientConfig.
 */
package unnamed;

public interface ClientConfigBuilder extends BaseBuilder {
    ClientConfigBuilder setCredentials(Credentials credentials);
    ClientConfigBuilder setRetryPolicy(RetryPolicy retryPolicy);
    ClientConfigBuilder setListener(Listener listener);
    ClientConfigBuilder setTimeout(Timeout timeout);

    ClientConfig build();
}
