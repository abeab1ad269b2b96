package editor

/**
 * Save qualities. A quality is offered when the image's longest side is above its minSize; HIGH saves at
 * most targetSize on the longest side.
 */
enum class ImageQuality(val minSize: Int, val targetSize: Int) {
    /**
     * A minSize of 0 means NORMAL is offered for every image.
     */
    NORMAL(0, 1200),
    HIGH(1200, 2048),
    BEST(2048, 4096),
}
