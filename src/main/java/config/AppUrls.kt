/*
 * Keeps the addresses in one object: the asset pages are constants with a second name each, and
 * the two hosts are @JvmField vars so that both Kotlin and Java code can read and reassign them at
 * run time.
 */
package config

/**
 * The addresses the app opens or calls, in one place: the policy pages are the app's own, shipped
 * in assets; [apiBaseUrl] is the host of the web API the daily-text page calls, [recognitionBaseUrl]
 * the host of the image recognition REST paths and their token path (a test or a run on this machine
 * points them at the stand-in servers in stubs/).
 */
object AppUrls {
    const val userAgreementUrl = "file:///android_asset/user_agreement.html"
    const val privacyPolicyUrl = "file:///android_asset/privacy_policy.html"
    const val userAgreement = userAgreementUrl
    const val privacyPolicy = privacyPolicyUrl

    @JvmField
    var apiBaseUrl = "https://whyta.cn/"

    @JvmField
    var recognitionBaseUrl = "https://aip.baidubce.com/"
}
