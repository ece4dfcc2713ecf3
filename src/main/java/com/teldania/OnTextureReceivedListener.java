/*
 * Callback that receives decoded texture data with its name, or a cancellation.
 */
package com.teldania;

interface OnTextureReceivedListener {
    void onTextureDataReceived(AndroidGoodiesActivity.ReadData imageData, String imageName);

    void onCancel();
}
