// Stand-in for a Play-services/Firebase flag supplier interface that R8 merged into app/util.
package config

/** Supplies the value a flag has when nothing overrides it. */
interface ValueSupplier {
    fun defaultValue(): Any?
}
