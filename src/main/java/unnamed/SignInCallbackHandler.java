/*
 * Tracks one client's sign-in and forwards the stored response and granted scopes to the client
 * once both a successful response and the signed-in flag are present. Either arrival order works,
 * because onSignInSuccess and triggerSignIn each call requestSignIn. Failures go to the
 * ApiClientConnection registered under apiKey in the manager's client map. Connection failures are
 * first posted to the manager's handler.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

/**
 * Holds the sign-in state of a client. Once the handler is marked as signed in and a response with
 * its granted scopes has arrived, the client is asked for its remote service.
 */
public final class SignInCallbackHandler implements BaseClient.ConnectionProgressCallbacks, SignInCallbacks {
  public final com.google.android.gms.common.api.a.f client;
  public final ApiKey<?> apiKey;
  public final GoogleApiManager manager;
  public SignInResponse response;
  public Set<Scope> grantedScopes;

  public boolean signedIn;

  public SignInCallbackHandler(GoogleApiManager manager, com.google.android.gms.common.api.a.f client, ApiKey<?> apiKey) {
    this.manager = manager;
    response = null;
    grantedScopes = null;
    signedIn = false;
    this.client = client;
    this.apiKey = apiKey;
  }

  @Override
  public final void onSignInSuccess(SignInResponse response, Set<Scope> grantedScopes) {
    // A null response or a null scope set is logged and turned into a failure report with
    // ConnectionResult(4); nothing is stored.
    if (response == null || grantedScopes == null) {
      Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess",
          new Exception());
      reportFailure(new ConnectionResult(4));
      return;
    }
    this.response = response;
    this.grantedScopes = grantedScopes;
    requestSignIn();
  }

  @Override
  public final void onConnectionFailed(ConnectionResult connectionResult) {
    // The failure is posted rather than handled inline, so ConnectionFailedTask processes it later
    // on the handler's thread.
    GoogleApiManager.getHandler(manager).post(new ConnectionFailedTask(this, connectionResult));
  }

  @Override
  public final void reportFailure(ConnectionResult connectionResult) {
    ApiClientConnection apiClientConnection = (ApiClientConnection) GoogleApiManager.getClientMap(manager).get(apiKey);
    // When no connection is registered for apiKey, the failure report goes nowhere.
    if (apiClientConnection != null) {
      apiClientConnection.reportFailure(connectionResult);
    }
  }

  public final void requestSignIn() {
    // Both checks must pass. Calling this again after success passes the same response and scopes
    // to client.r again.
    if (signedIn) {
      SignInResponse signInResponse = this.response;
      if (signInResponse != null) {
        client.r(signInResponse, this.grantedScopes);
      }
    }
  }

  public static com.google.android.gms.common.api.a.f getClient(SignInCallbackHandler handler) {
    return handler.client;
  }

  public static ApiKey getApiKey(SignInCallbackHandler handler) {
    return handler.apiKey;
  }

  /** Always marks the handler as signed in; the flag argument is not read. */
  public static void markSignedIn(SignInCallbackHandler handler, boolean value) {
    handler.signedIn = true;
  }

  public static void triggerSignIn(SignInCallbackHandler handler) {
    handler.requestSignIn();
  }
}
