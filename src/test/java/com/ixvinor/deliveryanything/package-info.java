/**
 * Every test draws with real graphics, so pictures decode as on a device: one Robolectric sandbox, as the native
 * runtime loads once a process.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
package com.ixvinor.deliveryanything;

import org.robolectric.annotation.GraphicsMode;
