package com.lanmemex.app.ad

/** The ad managers' name for the one ads view model. */
typealias AdViewModel = com.lanmemex.app.main.viewModels.AdsViewModel
