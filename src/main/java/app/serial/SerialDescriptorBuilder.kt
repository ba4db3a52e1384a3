/*
 * Collects element entries for a descriptor in parallel lists. Each addElement call appends one
 * entry at the same index in every list, so a name, its descriptor, its annotations and its
 * optional flag share one index.
 */
package app.serial

class SerialDescriptorBuilder constructor(
    serialName: String
) {

    var annotations: List<Annotation> = emptyList()
    val elementNames: MutableList<String> = ArrayList()
    val elementNameSet: MutableSet<String> = HashSet()
    val elementDescriptors: MutableList<SerialDescriptor> = ArrayList()
    val elementAnnotations: MutableList<List<Annotation>> = ArrayList()
    val elementOptionality: MutableList<Boolean> = ArrayList()

    fun addElement(
        elementName: String,
        descriptor: SerialDescriptor,
        annotations: List<Annotation> = emptyList(),
        optional: Boolean = false
    ) {
        // A repeated name throws IllegalArgumentException before any list changes, so the lists
        // keep the same length.
        require(elementNameSet.add(elementName)) {
            "Element with name '$elementName' is already registered"
        }
        elementNames.add(elementName)
        elementDescriptors.add(descriptor)
        elementAnnotations.add(annotations)
        elementOptionality.add(optional)
    }
}
