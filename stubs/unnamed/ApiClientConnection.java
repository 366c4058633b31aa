// Stand-in for play-services-base sign-in internals (not rebuilt; plain), as SignInCallbackHandler names them: a client's connection; keeps the failure reported to it.
package unnamed;

public class ApiClientConnection {
    ConnectionResult failure;

    public void reportFailure(ConnectionResult connectionResult) {
        failure = connectionResult;
    }
}
