/*
 * Lays out a contact section as a bold heading followed by three rows, each drawn with ContactRow.
 * The phone and email rows get click handlers that pass the shop's number or address to other apps
 * through implicit intents. The address row gets a null handler instead. Each handler is created
 * inside remember keyed on the Context, so the same lambda is reused across recompositions until a
 * different Context is passed in.
 */
package com.elriza.goyalgiftinventory.ui.about

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun ColumnScope.ContactCardContent(context: Context) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Contact",
            style = MaterialTheme.typography.titleSmall,
            fontWeight = FontWeight.Bold
        )
        // ACTION_DIAL opens the dialer with the number already filled in and leaves the call to
        // the user. The displayed text below repeats the same digits as the tel: URI, so both must
        // change together.
        val onCallShop = remember(context) {
            { context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:5550100200"))) }
        }
        ContactRow(
            icon = Icons.Default.Phone,
            text = "5550100200",
            onClick = onCallShop
        )
        // ACTION_SENDTO with a mailto: URI is matched only by apps that handle that scheme, which
        // is normally email clients. The recipient here must match the text shown in the row
        // below.
        val onEmailSupport = remember(context) {
            {
                context.startActivity(
                    Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:contact@shop.example"))
                )
            }
        }
        ContactRow(
            icon = Icons.Default.Email,
            text = "contact@shop.example",
            onClick = onEmailSupport
        )
        // Unlike the two rows above, this row is given null rather than a handler.
        ContactRow(
            icon = Icons.Default.LocationOn,
            text = "Unit 1, Example Market, Example City, 000000",
            onClick = null
        )
    }
}
