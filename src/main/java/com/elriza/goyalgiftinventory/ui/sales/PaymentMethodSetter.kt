package com.elriza.goyalgiftinventory.ui.sales

import com.elriza.goyalgiftinventory.data.entity.PaymentMethod

// Bound reference handed to the payment method picker.
internal fun paymentMethodSetter(viewModel: CreateSaleViewModel): (PaymentMethod) -> Unit =
    viewModel::setPaymentMethod
