package com.elriza.goyalgiftinventory.ui.purchases

import com.elriza.goyalgiftinventory.data.entity.PaymentMethod

// Function reference forwarding the selected payment method to the view model.
internal class SetPaymentMethodRef(
    private val viewModel: CreatePurchaseViewModel,
) : (PaymentMethod) -> Unit {
    /**
     * Each selection is passed straight through; this class keeps no state.
     */
    override fun invoke(method: PaymentMethod) {
        viewModel.setPaymentMethod(method)
    }
}
