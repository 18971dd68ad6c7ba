package com.lanmemex.app.main.tabRewardShop

import android.content.Intent
import android.net.Uri
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.widget.TextView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.util.LinkifyCompat
import com.lanmemex.app.R
import com.lanmemex.app.app.LanmeMexApp
import com.lanmemex.app.dto.RewardShopGoodsDetailDataDto
import com.lanmemex.app.main.components.IconUnit
import com.lanmemex.app.main.components.TextKanit30011Italic
import com.lanmemex.app.main.components.TextKanit30013
import com.lanmemex.app.main.components.TextKanit40013
import com.lanmemex.app.main.components.TextKanit50013
import com.lanmemex.app.main.components.TextKanit50014
import com.lanmemex.app.main.components.TextKanit50015
import com.lanmemex.app.main.components.TextKanit70020
import com.lanmemex.app.util.color
import com.lanmemex.app.util.easyClick
import com.lanmemex.app.util.string
import com.lanmemex.app.util.vector

// Draws the reward goods detail module: the title, sale dates, website, description,
// expandable notes and the expand toggle row.
@Composable
fun RewardShopGoodsDetailsModule(
    modifier: Modifier,
    rewardShopGoodsDetailData: RewardShopGoodsDetailDataDto,
) {
    val context = LocalContext.current

    // Remembered with no key, so one TextView is built per composition and the AndroidView factory
    // hands back that same view; only the update block rewrites it.
    val descView = remember { TextView(context) }

    // Starts expanded, so notes, countries and the notice list are visible on first show; the
    // toggle row below flips this.
    var isExpanded by remember { mutableStateOf(true) }

    // Label and arrow follow the state: expanded shows the "view less" text with the up arrow,
    // collapsed shows "view more" with the down arrow.
    val viewMoreText = string(if (isExpanded) R.string.common_view_less else R.string.common_view_more)
    val viewMoreIcon = vector(if (isExpanded) R.drawable.ic_arrow_up_blue else R.drawable.ic_arrow_down_blue)

    // The same seven notice lines come from resources for every item and are listed in this order
    // whenever the section is expanded.
    val contentNotice = listOf(
        string(R.string.reward_shop_detail_notice_contents_1),
        string(R.string.reward_shop_detail_notice_contents_2),
        string(R.string.reward_shop_detail_notice_contents_3),
        string(R.string.reward_shop_detail_notice_contents_4),
        string(R.string.reward_shop_detail_notice_contents_5),
        string(R.string.reward_shop_detail_notice_contents_6),
        string(R.string.reward_shop_detail_notice_contents_7),
    )

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TextKanit70020(
            modifier = Modifier,
            title = string(R.string.reward_shop_goods_details_title),
            color = color(R.color.wkm_dark_navy)
        )

        // Sale dates are shown only while the countdown is positive, and only if at least one date
        // is non-empty; zero or less hides the block entirely.
        if (rewardShopGoodsDetailData.countDownMillisecond > 0) {
            val startDate = rewardShopGoodsDetailData.startSaleDate
            val endDate = rewardShopGoodsDetailData.endSaleDate

            if (!startDate.isNullOrEmpty() || !endDate.isNullOrEmpty()) {
                TextKanit50015(
                    modifier = Modifier.padding(top = 16.dp),
                    title = string(R.string.reward_shop_goods_time_sale_end_title),
                    color = color(R.color.wkm_gray_08)
                )

                TextKanit30013(
                    modifier = Modifier
                        .padding(top = 4.dp),
                    text = "${rewardShopGoodsDetailData.startSaleDate} - ${rewardShopGoodsDetailData.endSaleDate}",
                    color = color(R.color.wkm_gray_07)
                )
            }
        }

        val brandHomepage = rewardShopGoodsDetailData.brandHomepage
        if (!brandHomepage.isNullOrEmpty()) {
            TextKanit50015(
                modifier = Modifier.padding(top = 16.dp),
                title = string(R.string.reward_shop_goods_website_title),
                color = color(R.color.wkm_gray_08)
            )

            TextKanit30013(
                modifier = Modifier
                    .padding(top = 4.dp)
                    .easyClick {
                        if (!brandHomepage.isNullOrEmpty()) {
                            // Hands the raw homepage string to whatever app handles ACTION_VIEW
                            // for that URI.
                            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(brandHomepage)))
                        }
                    },
                text = brandHomepage.toString(),
                color = color(R.color.wkm_blue)
            )
        }

        val description = rewardShopGoodsDetailData.description
        if (!description.isNullOrEmpty()) {
            TextKanit50015(
                modifier = Modifier.padding(top = 16.dp),
                title = string(R.string.reward_shop_goods_about_this_item_title),
                color = color(R.color.wkm_gray_08)
            )

            Column(
                modifier = Modifier.padding(top = 4.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                AndroidView(
                    factory = { descView },
                    update = {
                        it.text = description.replace("\\n", "\n")
                        it.textSize = 13f
                        it.typeface = ResourcesCompat.getFont(context, R.font.kanit_light)
                        it.setTextColor(LanmeMexApp.color(R.color.wkm_gray_07))

                        LinkifyCompat.addLinks(it, Linkify.WEB_URLS)
                        it.movementMethod = LinkMovementMethod.getInstance()
                    }
                )
            }
        }

        // Everything in this block hides when collapsed; the title, dates, website and description
        // always stay.
        if (isExpanded) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val productNotes = rewardShopGoodsDetailData.productNotes
                if (!productNotes.isNullOrEmpty()) {
                    TextKanit50014(
                        modifier = Modifier.padding(top = 16.dp),
                        title = string(R.string.reward_shop_goods_product_features_title),
                        color = color(R.color.wkm_gray_08)
                    )

                    for (i in productNotes) {
                        TextKanit30011Italic(
                            modifier = Modifier.padding(top = 4.dp),
                            text = "∙ $i",
                            color = color(R.color.wkm_gray_07),
                        )
                    }
                }

                val countriesAvailable = rewardShopGoodsDetailData.countriesAvailable
                if (!countriesAvailable.isNullOrEmpty()) {
                    TextKanit50015(
                        modifier = Modifier.padding(top = 16.dp),
                        title = string(R.string.reward_shop_goods_countries_available_title),
                        color = color(R.color.wkm_gray_08)
                    )

                    TextKanit30013(
                        modifier = Modifier.padding(top = 4.dp),
                        text = countriesAvailable.replace("\\n", "\n"),
                        color = color(R.color.wkm_gray_07),
                    )
                }

                // The notice heading and its lines do not depend on the item data, so they show
                // even when notes and countries are empty.
                TextKanit50013(
                    modifier = Modifier.padding(top = 16.dp),
                    title = string(R.string.reward_shop_goods_notice_title),
                    color = color(R.color.wkm_gray_08),
                )

                for (i in contentNotice) {
                    TextKanit30011Italic(
                        modifier = Modifier.padding(top = 4.dp),
                        text = "∙ $i",
                        color = color(R.color.wkm_gray_07),
                    )
                }
            }
        }

        // The whole full-width, 20dp-high row is the tap target, not just the label and icon.
        Row(
            modifier = Modifier
                .padding(
                    top = 32.dp,
                    bottom = 8.dp
                )
                .fillMaxWidth()
                .height(20.dp)
                .easyClick {
                    isExpanded = !isExpanded
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            TextKanit40013(
                modifier = Modifier,
                title = viewMoreText,
                color = color(R.color.wkm_blue),
            )

            IconUnit(
                modifier = Modifier
                    .padding(start = 4.dp)
                    .size(16.dp),
                vectorDrawable = viewMoreIcon
            )
        }
    }
}

/**
 * Shows the price as two point amounts joined by a plus sign; both amounts are always drawn,
 * including when one is zero.
 */
@Composable
fun RewardShopPriceUnit(
    modifier: Modifier,
    point1Count: Int,
    point2Count: Int,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TextKanit70020(
            title = string(R.string.reward_shop_goods_price_title),
            color = color(R.color.wkm_dark_navy)
        )

        Row(
            modifier = Modifier.padding(
                top = 8.dp,
                bottom = 8.dp
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconUnit(
                modifier = Modifier.size(20.dp),
                painter = painter(R.drawable.ic_wkm_point_01)
            )

            TextKanit50013(
                modifier = Modifier.padding(start = 4.dp),
                title = point1Count.formatPointToString(),
                color = color(R.color.wkm_black)
            )

            TextKanit50014(
                modifier = Modifier.padding(start = 8.dp),
                title = string(R.string.common_plus),
                color = color(R.color.wkm_dark_gray_01)
            )

            IconUnit(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(20.dp),
                painter = painter(R.drawable.ic_wkm_point_02)
            )

            TextKanit50013(
                modifier = Modifier.padding(start = 4.dp),
                title = point2Count.formatPointToString(),
                color = color(R.color.wkm_black)
            )
        }
    }
}
