/*
 * Pairs the result object of one segment with its BatchError.
 */
package retrofit.batch;

class SegmentResult {
    Object result;
    BatchError error;
}
