package garteto;

public final class ModelHolder {
    public BitMatrix data;
}
