package garteto;

public interface ResultListener {
    void onResult(EncoderContext encoderContext);
}
