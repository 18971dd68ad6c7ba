package com.lanmemex.app.api.reponse

/**
 * GET users/contents/new-all-main-contents answers with all the main contents at once, which is
 * what AllMainContentsResponse holds.
 */
typealias MainContentsResponse = AllMainContentsResponse
