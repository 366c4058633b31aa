// Stand-in for play-services-base sign-in internals (not rebuilt; plain), as SignInCallbackHandler names them: ConnectionResult (status code 0 is success).
package unnamed;

public final class ConnectionResult {
    private final int statusCode;

    public ConnectionResult(int statusCode) {
        this.statusCode = statusCode;
    }

    boolean isSuccess() {
        return statusCode == 0;
    }
}
