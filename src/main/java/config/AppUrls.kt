package config

/**
 * The addresses the app opens or calls, in one place: the policy pages are the app's own, shipped
 * in assets; [apiBaseUrl] is the host of the web API the daily-text page calls (a test or a run on
 * this machine points it at the stand-in server in stubs/).
 */
object AppUrls {
    const val userAgreementUrl = "file:///android_asset/user_agreement.html"
    const val privacyPolicyUrl = "file:///android_asset/privacy_policy.html"

    @JvmField
    var apiBaseUrl = "https://whyta.cn/"
}
