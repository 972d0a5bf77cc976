package aos.util;

public class JacobUtils { public static aos.apib.Base decodeFromString(String s, aos.apib.TypeDict d) throws java.io.IOException { throw new java.io.IOException("gcode decoding is not available yet"); } }
