package com.lanmemex.app.dto

import com.lanmemex.app.api.reponse.GameContentsData

/**
 * A game of GET games and games/{externalId}: the same data the main contents list as gameList.
 */
typealias GameDataDto = GameContentsData
