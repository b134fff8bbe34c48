/*
 * Part of the small working replacement for local runs: plain stand-ins of the third-party sign-in
 * and upload services the app links to.
 */
package server;

final class ThirdParty {
    private ThirdParty() {}

    static void register(Replacement s) {
    }
}
