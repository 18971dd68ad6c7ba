/*
 * Gathers string keys for values passed along with navigation, grouped by the screen area they
 * serve; each key's value is spelled the same as its name.
 */
package com.lanmemex.app.main.components

/**
 * Being const val, these are compile-time constants, so they can appear in when branches and
 * annotation arguments; every value here is distinct, so no two keys collide.
 */
object WMNavigationExtra {
    const val EXTRA_CHALLENGE_ID = "EXTRA_CHALLENGE_ID"
    const val EXTRA_TAB_ID = "EXTRA_TAB_ID"

    // 리워드 상점
    const val EXTRA_REWARD_SALE_ENDED = "EXTRA_REWARD_SALE_ENDED"
    /**
     * This is a different key from EXTRA_EXTERNAL_ID in the notice group, so the two are not
     * interchangeable even though both name an external id.
     */
    const val EXTRA_REWARD_EXTERNAL_ID = "EXTRA_REWARD_EXTERNAL_ID"
    const val EXTRA_REWARD_OPTION_EXTERNAL_ID = "EXTRA_REWARD_OPTION_EXTERNAL_ID"
    const val EXTRA_REWARD_RAFFLE_MAX_PRIZE = "EXTRA_REWARD_RAFFLE_MAX_PRIZE"

    // 추천인 코드
    const val EXTRA_REFERRAL_CODE = "EXTRA_REFERRAL_CODE"

    // 업적
    const val EXTRA_ACHIEVEMENT_IMAGE = "EXTRA_ACHIEVEMENT_IMAGE"
    const val EXTRA_COIN_NAME = "EXTRA_COIN_NAME"
    const val EXTRA_TOKEN_NAME = "EXTRA_TOKEN_NAME"
    const val EXTRA_ACHIEVEMENT_NAME = "EXTRA_ACHIEVEMENT_NAME"
    const val EXTRA_COIN_AMOUNT = "EXTRA_COIN_AMOUNT"
    const val EXTRA_TOKEN_AMOUNT = "EXTRA_TOKEN_AMOUNT"
    const val EXTRA_TIMESTAMP = "EXTRA_TIMESTAMP"
    const val EXTRA_TOKEN_TYPE = "EXTRA_TOKEN_TYPE"

    // 유저 상세정보
    const val EXTRA_FRIEND_SUB_TAB_ID = "EXTRA_FRIEND_SUB_TAB_ID"

    // 웹뷰
    const val EXTRA_URL = "EXTRA_URL"
    const val EXTRA_APP_BAR_TITLE = "EXTRA_APP_BAR_TITLE"
    const val EXTRA_APP_BAR_SUB_TITLE = "EXTRA_APP_BAR_SUB_TITLE"

    // 개수
    const val EXTRA_COUNT = "EXTRA_COUNT"
    const val EXTRA_CHALLENGER_COUNT = "EXTRA_CHALLENGER_COUNT"

    // 공지
    const val EXTRA_EXTERNAL_ID = "EXTRA_EXTERNAL_ID"

    //  리워드 내역 화면
    const val EXTRA_REWARD_HISTORY_TAB_ID = "EXTRA_REWARD_HISTORY_TAB_ID"

    // 출석
    const val EXTRA_ATTENDANCE_ID = "EXTRA_ATTENDANCE_ID"
}
