/*
 * An empty final class: it declares no fields, methods or constructors.
 */
package com.zalvevo.e_startup.adapters;

public final class AdapterUtils {
}
