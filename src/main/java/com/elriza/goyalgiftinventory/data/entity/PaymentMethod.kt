/*
 * Fixed list of ways a payment can be made, ending with OTHER.
 */
package com.elriza.goyalgiftinventory.data.entity

enum class PaymentMethod {
    CASH,
    UPI,
    CARD,
    BANK_TRANSFER,
    CHEQUE,
    OTHER
}
