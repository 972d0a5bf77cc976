package aos.apib;

public class TypeDict {}
