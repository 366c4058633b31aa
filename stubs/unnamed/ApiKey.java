// Stand-in for play-services-base sign-in internals (not rebuilt; plain), as SignInCallbackHandler names them: ApiKey.
package unnamed;

public final class ApiKey<O> {
}
