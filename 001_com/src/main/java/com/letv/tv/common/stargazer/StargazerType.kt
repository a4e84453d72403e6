/*
 * Each constant pairs two integer codes, spm3 and spm4, and in every entry spm4 begins with the
 * spm3 digit.
 */
package com.letv.tv.common.stargazer

enum class StargazerType constructor(
        var spm3: Int,
        var spm4: Int) {

    DetailInteractionAd(spm3 = 1, spm4 = 104),
    DetailTopFrontCashier(spm3 = 1, spm4 = 105),
    DetailImage(spm3 = 4, spm4 = 403),
    DetailFrontCashier(spm3 = 4, spm4 = 404);
}
