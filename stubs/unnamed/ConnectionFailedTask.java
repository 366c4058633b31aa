// Stand-in for play-services-base sign-in internals (not rebuilt; plain), as SignInCallbackHandler names them: the task posted when the service binding is reported: on success the handler is
// marked signed in and asks for the remote service, otherwise the failure is reported.
package unnamed;

public final class ConnectionFailedTask implements Runnable {
    private final SignInCallbackHandler handler;
    private final ConnectionResult result;

    public ConnectionFailedTask(SignInCallbackHandler handler, ConnectionResult result) {
        this.handler = handler;
        this.result = result;
    }

    @Override
    public void run() {
        if (result.isSuccess()) {
            SignInCallbackHandler.markSignedIn(handler, true);
            SignInCallbackHandler.triggerSignIn(handler);
        } else {
            handler.reportFailure(result);
        }
    }
}
