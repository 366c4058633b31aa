// Stand-in for play-services-base sign-in internals (not rebuilt; plain), as SignInCallbackHandler names them: the account accessor handed over on sign-in.
package unnamed;

public class SignInResponse {
}
