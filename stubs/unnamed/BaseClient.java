// Stand-in for play-services-base sign-in internals (not rebuilt; plain), as SignInCallbackHandler names them: BaseGmsClient.
package unnamed;

public final class BaseClient {

    private BaseClient() {
    }

    public interface ConnectionProgressCallbacks {
        void onConnectionFailed(ConnectionResult connectionResult);
    }
}
