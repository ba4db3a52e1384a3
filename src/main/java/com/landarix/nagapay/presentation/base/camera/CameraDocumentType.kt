/*
 * Kinds of capture the camera screen frames, each selecting its own titles and guide image.
 */
package com.landarix.nagapay.presentation.base.camera

enum class CameraDocumentType {
    SELFIE_PASSPORT,
    SELFIE_ID,
    ID_BACK,
    ID_FRONT,
    PASSPORT,
    ADDRESS
}
