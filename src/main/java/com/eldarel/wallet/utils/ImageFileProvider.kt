/*
 * Subclasses FileProvider unchanged, giving a separate provider class that serves files through
 * content URIs.
 */
package com.eldarel.wallet.utils

import androidx.core.content.FileProvider

class ImageFileProvider : FileProvider()
