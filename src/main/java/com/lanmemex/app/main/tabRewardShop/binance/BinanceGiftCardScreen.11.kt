package com.lanmemex.app.main.tabRewardShop.binance

import android.content.Context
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
import com.lanmemex.app.main.components.CommonIcon
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.main.components.IconUnit
import com.lanmemex.app.main.components.TextKanit30011Italic
import com.lanmemex.app.main.components.TextKanit30013
import com.lanmemex.app.main.components.TextKanit40013
import com.lanmemex.app.main.components.TextKanit50013
import com.lanmemex.app.main.components.TextKanit50014
import com.lanmemex.app.main.components.TextKanit50015
import com.lanmemex.app.main.components.TextKanit70020
import com.lanmemex.app.util.color
import com.lanmemex.app.util.colorGray
import com.lanmemex.app.util.easyClick
import com.lanmemex.app.util.painter
import com.lanmemex.app.util.string
import com.lanmemex.app.util.vector

/**
 * Draws the reward shop goods detail module: the title, the sale dates, the
 * website link, the partner line, the description, and an expandable section
 * with the product notes, the available countries and the notice list.
 */
@Composable
fun RewardShopGoodsDetailsModule(modifier: Modifier, rewardShopGoodsDetailData: RewardShopGoodsDetailDataDto) {
    val context = LocalContext.current

    // Created once per composition and handed to AndroidView's factory, so the same TextView is
    // reused across recompositions while update re-applies text, font, color and links each time.
    val tvDescription = remember { TextView(context) }
    // Starts expanded, so notes, countries and notices are visible on first display; the bottom
    // bar flips this flag.
    var isExpanded by remember { mutableStateOf(true) }

    // Label and arrow follow the flag: expanded shows "view less" with an up arrow, collapsed
    // shows "view more" with a down arrow.
    val bottomBarText = string(if (isExpanded) R.string.common_view_less else R.string.common_view_more)
    val bottomBarIcon = vector(if (isExpanded) R.drawable.ic_arrow_up_blue else R.drawable.ic_arrow_down_blue)

    val detailNotice = listOf(
        string(R.string.reward_shop_detail_notice_contents_1),
        string(R.string.reward_shop_detail_notice_contents_2),
        string(R.string.reward_shop_detail_notice_contents_3),
        string(R.string.reward_shop_detail_notice_contents_4),
        string(R.string.reward_shop_detail_notice_contents_5),
        string(R.string.reward_shop_detail_notice_contents_6),
        string(R.string.reward_shop_detail_notice_contents_7)
    )

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TextKanit70020(modifier = Modifier, text = string(R.string.reward_shop_goods_details_title), textColor = color(R.color.wkm_dark_navy))

        // The sale period shows only while countDownMillisecond is above zero and at least one of
        // the two dates is non-empty.
        if (rewardShopGoodsDetailData.countDownMillisecond > 0) {
            if (!rewardShopGoodsDetailData.startSaleDate.isNullOrEmpty() || !rewardShopGoodsDetailData.endSaleDate.isNullOrEmpty()) {
                TextKanit50015(modifier = Modifier.padding(top = 16.dp), text = string(R.string.reward_shop_goods_time_sale_end_title), textColor = color(R.color.wkm_gray_08))
                TextKanit30013(modifier = Modifier.padding(top = 4.dp), text = "${rewardShopGoodsDetailData.startSaleDate} - ${rewardShopGoodsDetailData.endSaleDate}", textColor = color(R.color.wkm_gray_07))
            }
        }

        if (!rewardShopGoodsDetailData.brandHomepage.isNullOrEmpty()) {
            TextKanit50015(modifier = Modifier.padding(top = 16.dp), text = string(R.string.reward_shop_goods_website_title), textColor = color(R.color.wkm_gray_08))
            TextKanit30013(
                modifier = Modifier
                    .padding(top = 4.dp)
                    .easyClick {
                        // Read again when tapped, since the click lambda sees the property at tap
                        // time rather than at composition.
                        if (!rewardShopGoodsDetailData.brandHomepage.isNullOrEmpty()) {
                            // Opens the homepage with whatever app handles ACTION_VIEW for this
                            // URI.
                            context.startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(rewardShopGoodsDetailData.brandHomepage) })
                        }
                    },
                text = rewardShopGoodsDetailData.brandHomepage.toString(),
                textColor = color(R.color.wkm_blue)
            )
        }

        Row(modifier = Modifier.padding(top = 16.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // The partner line and logo are shown for every item, with no check on the data.
            CommonText(text = string(R.string.binance_partnered_with), fontSize = 14, color = colorGray(8), fontWeight = 500)
            CommonIcon(modifier = Modifier.padding(start = 8.dp), painter = painter(R.drawable.img_binance_logo))
        }

        if (!rewardShopGoodsDetailData.description.isNullOrEmpty()) {
            TextKanit50015(modifier = Modifier.padding(top = 16.dp), text = string(R.string.reward_shop_goods_about_this_item_title), textColor = color(R.color.wkm_gray_08))
            Column(
                modifier = Modifier.padding(top = 4.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                AndroidView(
                    factory = { tvDescription },
                    update = { textView ->
                        textView.text = rewardShopGoodsDetailData.description.replace("\\n", "\n")
                        textView.textSize = 13f
                        textView.typeface = ResourcesCompat.getFont(context, R.font.kanit_light)
                        textView.setTextColor(LanmeMexApp.color(R.color.wkm_gray_07))
                        LinkifyCompat.addLinks(textView, Linkify.WEB_URLS)
                        textView.movementMethod = LinkMovementMethod.getInstance()
                    }
                )
            }
        }

        if (isExpanded) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                if (!rewardShopGoodsDetailData.productNotes.isNullOrEmpty()) {
                    TextKanit50014(modifier = Modifier.padding(top = 16.dp), text = string(R.string.reward_shop_goods_product_features_title), textColor = color(R.color.wkm_gray_08))
                    for (d in rewardShopGoodsDetailData.productNotes) {
                        // Each note is prefixed with the bullet operator character U+2219 and a
                        // space.
                        TextKanit30011Italic(modifier = Modifier.padding(top = 4.dp), text = "\u2219 $d", textColor = color(R.color.wkm_gray_07))
                    }
                }

                if (!rewardShopGoodsDetailData.countriesAvailable.isNullOrEmpty()) {
                    TextKanit50015(modifier = Modifier.padding(top = 16.dp), text = string(R.string.reward_shop_goods_countries_available_title), textColor = color(R.color.wkm_gray_08))
                    TextKanit30013(
                        modifier = Modifier.padding(top = 4.dp),
                        text = rewardShopGoodsDetailData.countriesAvailable.replace("\\n", "\n"),
                        textColor = color(R.color.wkm_gray_07)
                    )
                }

                // The notice block comes from fixed string resources, so it shows whenever the
                // section is expanded, whatever the goods data holds.
                TextKanit50013(modifier = Modifier.padding(top = 16.dp), text = string(R.string.reward_shop_goods_notice_title), textColor = color(R.color.wkm_gray_08))
                for (d in detailNotice) {
                    TextKanit30011Italic(modifier = Modifier.padding(top = 4.dp), text = "\u2219 $d", textColor = color(R.color.wkm_gray_07))
                }
            }
        }

        Row(
            modifier = Modifier
                .padding(top = 32.dp, bottom = 8.dp)
                .fillMaxWidth()
                .height(20.dp)
                .easyClick {
                    isExpanded = !isExpanded
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            TextKanit40013(modifier = Modifier, text = bottomBarText, textColor = color(R.color.wkm_blue))
            IconUnit(modifier = Modifier
                .padding(start = 4.dp)
                .size(16.dp), drawable = bottomBarIcon)
        }
    }
}
