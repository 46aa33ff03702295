/*
 * Builds the header block of the About screen's partnership card: a full-width column whose
 * vertical brand gradient is drawn before the 24.dp padding, so the gradient also fills the padded
 * edge. Children stack top to bottom and are centred horizontally: a label, two logos, the studio
 * and partner lines, a divider, a person and role, then two tappable link rows. The ColumnScope
 * receiver means this can only be called inside a Column, though the body uses none of its scope
 * modifiers. The Context parameter is used only by the two link rows, which pass it to openUrl on
 * tap.
 */
package com.elriza.goyalgiftinventory.ui.about

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Language
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.elriza.goyalgiftinventory.R
import com.elriza.goyalgiftinventory.ui.components.NaveenCodesLogo
import com.elriza.goyalgiftinventory.ui.theme.brandGradientVertical
import com.elriza.goyalgiftinventory.ui.theme.Gold

/**
 * Partnership card content of the About screen.
 */

@Composable
internal fun ColumnScope.AboutCardContent(context: Context) {
        // ── Partnership header ──────────────────────────────────────
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(brandGradientVertical)
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            // Because the column centres its children horizontally, this label and every text
            // below are centred whatever their width.
            Text(
                text = "BUILT BY",
                color = Gold,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.labelMedium,
            )
            Spacer(Modifier.height(16.dp))

            // Two logos with × separator
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The fixed 60.dp height with ContentScale.Fit keeps the mark's aspect ratio, so
                // its width follows the drawable. The second logo gets the same 60.dp size, so
                // both share one height.
                Image(
                    painter = painterResource(R.drawable.elriza_logo_mark),
                    contentDescription = "Acme Studio logo",
                    modifier = Modifier.height(60.dp),
                    contentScale = ContentScale.Fit
                )
                // The 16.dp horizontal padding spaces the two logos apart, and the Row's vertical
                // centring lines the separator up with the middle of the 60.dp logos.
                Text(
                    text = "×",
                    color = Gold,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleLarge,
                    modifier = Modifier.padding(horizontal = 16.dp),
                )
                NaveenCodesLogo(size = 60.dp)
            }

            Spacer(Modifier.height(16.dp))
            Text(
                text = "Acme Studio",
                color = Color.White,
                fontWeight = FontWeight.ExtraBold,
                style = MaterialTheme.typography.titleMedium,
            )
            Text(
                text = "Partnered with Brightcode",
                color = Gold,
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.padding(top = 2.dp),
            )

            Spacer(Modifier.height(14.dp))
            // A fraction of 0.6f makes the divider 60% of the column's content width, which is the
            // width inside the 24.dp padding. Gold at alpha 0.3f keeps it faint against the
            // gradient.
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(fraction = 0.6f),
                color = Gold.copy(alpha = 0.3f),
            )
            // The 14.dp spacers above and below the divider are equal, so it sits midway between
            // the partner line and the person's name.
            Spacer(Modifier.height(14.dp))

            Text(
                text = "Alex Carter",
                color = Color.White,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleSmall,
            )
            // An alpha of 0.75f dims the role line so it reads as secondary to the bold name above
            // it.
            Text(
                text = "Developer, Brightcode",
                color = Color.White.copy(alpha = 0.75f),
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier.padding(top = 1.dp),
            )

            // Each link row adds its own 4.dp vertical padding, so about 16.dp separates the role
            // line from the first link's tap area.
            Spacer(Modifier.height(12.dp))

            // Links
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .padding(vertical = 4.dp)
                    .clickable { openUrl(context, "https://brightcode.example") },
            ) {
                // The adjacent text already names the link, so a null contentDescription leaves
                // the icon out of accessibility announcements.
                Icon(
                    Icons.Filled.Language, contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    tint = Color.White.copy(alpha = 0.85f),
                )
                // The 4.dp start padding is the only gap between icon and text, and the row's
                // vertical centring lines up the 14.dp icon with the small text.
                Text(
                    text = "brightcode.example",
                    color = Color.White.copy(alpha = 0.85f),
                    style = MaterialTheme.typography.bodySmall,
                    modifier = Modifier.padding(start = 4.dp),
                )
            }
            // clickable comes after padding here, so the 4.dp vertical margin sits outside the tap
            // area, which covers only the icon and text. This link uses Gold and bold where the
            // one above uses translucent white, which sets the two apart.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .padding(vertical = 4.dp)
                    .clickable { openUrl(context, "https://acmestudio.example") },
            ) {
                // The icon size and text gap match the first link, so both rows have the same
                // height and spacing and differ only in colour and weight.
                Icon(
                    Icons.Filled.Language, contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    tint = Gold,
                )
                Text(
                    text = "acmestudio.example",
                    color = Gold,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodySmall,
                    modifier = Modifier.padding(start = 4.dp),
                )
            }
        }
}
