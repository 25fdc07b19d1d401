/*
 * A final class that declares no fields, methods or nested types.
 */
package com.garvinex.common.feedback;

public final class FeedbackR {
}
