/*
 * Builds the body of a customer detail card as a composable lambda with a ColumnScope receiver,
 * showing contact lines, a signed outstanding balance and action buttons. The balance is read from
 * a State<Long> inside the lambda, so the balance row recomposes whenever that value changes. Call
 * and WhatsApp start external activities through the given Context, and the active toggle is
 * handed to the view model's setActive. The caller must invoke the returned lambda inside a
 * ColumnScope, such as a card's content slot.
 */
package com.elriza.goyalgiftinventory.ui.customers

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
import com.elriza.goyalgiftinventory.data.entity.CustomerEntity
import com.elriza.goyalgiftinventory.util.Formatters
import kotlin.math.abs

/**
 * Nothing is composed when this function is called; it only captures its arguments in the returned
 * lambda, which composes when invoked.
 */
@Composable
internal fun CustomerDetailCardContent(
    entity: CustomerEntity,
    balance: State<Long>,
    context: Context,
    model: CustomerDetailViewModel,
): @Composable ColumnScope.() -> Unit =
    {
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A null mobile or address drops its line entirely, leaving no placeholder or empty
            // gap.
            entity.mobile?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
            entity.address?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                Text("Outstanding Balance", fontWeight = FontWeight.Bold)
                // The balance is in minor units and the sign picks the prefix: for example -2500
                // becomes "Advance " followed by the formatted 2500, and 0 gets no prefix at all.
                // abs keeps the formatter from seeing a minus sign.
                val money = balance.value
                val label = buildString {
                    if (money > 0) append("Owes ") else if (money < 0) append("Advance ")
                    append(Formatters.moneyFromMinor(abs(money)))
                }
                // Only a positive balance, where the customer owes money, is shown in red; zero
                // and advance balances share the theme's primary colour.
                val color = when {
                    money > 0 -> Color(0xFFC62828)
                    else -> MaterialTheme.colorScheme.primary
                }
                Text(label, color = color, fontWeight = FontWeight.Bold)
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Both contact buttons are hidden for a null or blank mobile, and the non-null
                // assertion inside the WhatsApp handler relies on this check.
                if (!entity.mobile.isNullOrBlank()) {
                    TextButton(
                        onClick = {
                            context.startActivity(
                                Intent(
                                    Intent.ACTION_DIAL,
                                    Uri.parse("tel:${entity.mobile}"),
                                ),
                            )
                        },
                    ) { Text("Call") }
                    // Stripping non-digits turns a number such as "98765-43210" into "9876543210",
                    // giving the link wa.me/919876543210.
                    TextButton(
                        onClick = {
                            // WhatsApp link uses the digits only, prefixed with country code 91
                            val number = entity.mobile!!.filter { it.isDigit() }
                            val intent =
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://wa.me/91$number"),
                                )
                            context.startActivity(intent)
                        },
                    ) { Text("WhatsApp") }
                }
                // The button sends the inverse of the flag captured at this composition, and its
                // label follows that same flag.
                TextButton(onClick = { model.setActive(!entity.isActive) }) {
                    Text(
                        if (entity.isActive) "Deactivate" else "Reactivate",
                    )
                }
            }
        }
    }
