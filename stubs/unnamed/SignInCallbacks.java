// Stand-in for play-services-base sign-in internals (not rebuilt; plain), as SignInCallbackHandler names them: the sign-in callbacks.
package unnamed;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

public interface SignInCallbacks {
    void onSignInSuccess(SignInResponse response, Set<Scope> grantedScopes);

    void reportFailure(ConnectionResult connectionResult);
}
