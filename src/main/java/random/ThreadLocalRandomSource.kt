package random

import java.util.Random

/**
 * Reads go through randomHolder, so each thread sees its own Random instance.
 */
class ThreadLocalRandomSource : URandomSource() {
    override val random: Random
        get() = randomHolder.get()

    // One Random instance per thread
    @JvmField
    val randomHolder = ThreadLocalHolder()
}
