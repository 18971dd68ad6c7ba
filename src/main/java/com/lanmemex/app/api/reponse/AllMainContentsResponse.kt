/*
 * Bundles the main screen payload of contents, ads, notices, games and a self advertisement, each
 * defaulted so construction needs no arguments.
 */
package com.lanmemex.app.api.reponse

import com.lanmemex.app.base.BaseResponse

data class AllMainContentsResponse(
    val mainContents: MainContentsData = MainContentsData(),
    val mainAds: List<MainAdsData> = emptyList(),
    val serviceNotices: List<ServiceNoticesData> = emptyList(),
    val gameList: List<GameContentsData> = emptyList(),
    val selfAdvertisement : SelfAdvertisement = SelfAdvertisement()
) :BaseResponse()
