package com.elriza.goyalgiftinventory.data.repository

import com.elriza.goyalgiftinventory.data.entity.PurchaseOrderStatus

/**
 * Everything needed to write a PO:
 *  - Supplier: id, name and optional mobile.
 *  - Lines: the PO line items.
 *  - Expected delivery: optional.
 *  - Notes: optional free-text.
 *  - Status: defaults to Draft.
 */
data class CreatePurchaseOrderRequest(
    val supplierId: Long,
    val supplierName: String,
    val supplierMobile: String?,
    val lines: List<PurchaseOrderLineDraft>,
    val expectedDeliveryDate: Long? = null,
    val notes: String? = null,
    val status: PurchaseOrderStatus = PurchaseOrderStatus.DRAFT
)
