// Stand-in for Glide's ResourceDecoderRegistry.Entry (package-private there): the data type a decoder reads and the resource type it makes.
package registry;

public final class TypeMapping {
    public final Class fromType;
    public final Class toType;

    public TypeMapping(Class fromType, Class toType) {
        this.fromType = fromType;
        this.toType = toType;
    }
}
