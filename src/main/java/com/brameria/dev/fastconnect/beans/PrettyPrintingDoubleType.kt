/*
 * Subclasses Gson's TypeToken so the generic type Double is captured at runtime.
 */
package com.brameria.dev.fastconnect.beans

import com.google.gson.reflect.TypeToken

class PrettyPrintingDoubleType : TypeToken<Double>()
