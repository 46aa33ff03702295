/*
 * Turns one photo from the system camera into a string, either a barcode or printed text. Both
 * public screens give the private CaptureScreen a title, a not-found message and a reader of type
 * (Bitmap) -> String?. CaptureScreen launches the camera, runs the reader on the returned bitmap,
 * and then either forwards the string to the caller or shows the message. decodeBarcode is the
 * ZXing reader, and text reading goes to TextRecognizer.recognize.
 */
package com.elriza.goyalgiftinventory.ui.scanner

import android.graphics.Bitmap
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elriza.goyalgiftinventory.ui.components.GgcTopBar
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import textrecognition.TextRecognizer

/** Takes a picture with the system camera and reads the barcode in it. */
@Composable
fun BarcodeScannerScreen(onBack: () -> Unit, onBarcodeScanned: (String) -> Unit) {
    CaptureScreen("Scan Barcode", "No barcode found. Try again.", onBack, ::decodeBarcode, onBarcodeScanned)
}

/** Takes a picture with the system camera and reads the text in it. */
@Composable
fun OcrCaptureScreen(onBack: () -> Unit, onTextCaptured: (String) -> Unit) {
    CaptureScreen("Capture Text", "No text found. Try again.", onBack, TextRecognizer::recognize, onTextCaptured)
}

/** The barcode in [bitmap], or null when there is none. */
fun decodeBarcode(bitmap: Bitmap): String? {
    // One Int per pixel. getPixels with a stride equal to the width fills the array row by row in
    // ARGB, the layout RGBLuminanceSource reads; for example, a 640×480 preview gives 307,200
    // entries.
    val pixels = IntArray(bitmap.width * bitmap.height)
    bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
    return try {
        // MultiFormatReader tries each of its formats on the binarised image. When none finds a
        // code, ZXing throws NotFoundException, which becomes null so the caller shows its
        // not-found message.
        MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    } catch (e: NotFoundException) {
        null
    }
}

@Composable
private fun CaptureScreen(
    title: String,
    notFound: String,
    onBack: () -> Unit,
    read: (Bitmap) -> String?,
    onResult: (String) -> Unit,
) {
    // Error text shown under the button; it stays null until a picture yields nothing.
    var message by remember { mutableStateOf<String?>(null) }
    // TakePicturePreview returns a preview bitmap, or null when the user cancels. A null bitmap
    // skips the reader and is treated like a reader returning null.
    val camera = rememberLauncherForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        val result = bitmap?.let(read)
        if (result != null) onResult(result) else message = notFound
    }
    Scaffold(topBar = { GgcTopBar(title, onBack) }) { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text("Point the camera at the code and take a picture.")
            // TakePicturePreview takes no input, so null is the launch argument.
            Button(onClick = { camera.launch(null) }) { Text("Take Picture") }
            message?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        }
    }
}
