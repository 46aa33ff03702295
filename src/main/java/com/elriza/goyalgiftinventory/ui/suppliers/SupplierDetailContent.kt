/*
 * Shows one supplier's contact lines, its outstanding payable balance and a row of action buttons
 * inside a padded column. Contact fields come straight from the entity, while the balance is read
 * from a State inside composition, so only a change to that State redraws the amount. The buttons
 * hand number-based actions to the platform through intents on the given context and pass the
 * active toggle to the view model.
 */
package com.elriza.goyalgiftinventory.ui.suppliers

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.elriza.goyalgiftinventory.data.entity.SupplierEntity
import com.elriza.goyalgiftinventory.util.Formatters

import kotlin.math.abs

/**
 * The function is an extension on ColumnScope, so it can only be called from inside a parent
 * Column, even though it lays out its own nested Column.
 */
@Composable
internal fun ColumnScope.SupplierDetailContent(
    entity: SupplierEntity,
    balanceDelegate: State<Long>,
    context: Context,
    viewModel: SupplierDetailViewModel
) {
    Column(
        modifier = Modifier.padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val contactPerson = entity.contactPerson

        // Contact person, mobile and address each render only when non-null; an empty string still
        // produces an empty Text line.
        if (contactPerson != null) {
            Text(
                text = contactPerson,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        val mobile = entity.mobile

        if (mobile != null) {
            Text(
                text = mobile,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        val address = entity.address

        if (address != null) {
            Text(
                text = address,
                style = MaterialTheme.typography.bodySmall
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "Outstanding Payable",
                fontWeight = FontWeight.Bold
            )
            // A positive balance gets the "We Owe " prefix and a negative one "Credit ", while
            // zero has no prefix; abs makes the formatter always see the magnitude, so -2500
            // becomes "Credit " plus the formatted 2500.
            val balanceMinor = balanceDelegate.value
            // The fixed colour applies only to a positive balance; zero and credit both use the
            // theme's primary colour.
            Text(
                text = ((if (balanceMinor > 0L) "We Owe " else if (balanceMinor < 0L) "Credit " else "") + Formatters.moneyFromMinor(
                    abs(balanceMinor)
                )),
                color = if (balanceMinor > 0L) Color(4291176488L) else MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Bold
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            val mobile = entity.mobile

            // Call and WhatsApp appear only for a non-blank mobile. A null or blank number hides
            // both, while Deactivate (Reactivate for an inactive supplier) always shows.
            if (!mobile.isNullOrBlank()) {
                // The dial action opens the dialer with the stored mobile string unfiltered, so
                // spaces or dashes pass through in the tel: URI.
                TextButton(
                    onClick = {
                        context.startActivity(
                            Intent(
                                "android.intent.action.DIAL",
                                Uri.parse("tel:" + entity.mobile)
                            )
                        )
                    }
                ) {
                    Text("Call")
                }
                // Digits are filtered at click time, so "98765-43210" becomes "9876543210" before
                // the prefix is prepended.
                TextButton(
                    onClick = {
                        // wa.me expects digits only, prefixed with the country code
                        val phone = entity.mobile!!.filter { it.isDigit() }
                        context.startActivity(
                            Intent(
                                "android.intent.action.VIEW",
                                Uri.parse("https://wa.me/91" + phone)
                            )
                        )
                    }
                ) {
                    Text("WhatsApp")
                }
            }
            // The toggle sends the negation of the entity's current flag, and the label follows
            // whatever isActive the next entity carries.
            TextButton(
                onClick = { viewModel.setActive(!entity.isActive) }
            ) {
                Text(if (entity.isActive) "Deactivate" else "Reactivate")
            }
        }
    }
}
