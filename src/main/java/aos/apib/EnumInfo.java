package aos.apib;

/**
 * Describes the values of an enumerated field.
 */
public class EnumInfo {
}
