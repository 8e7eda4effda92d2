// Stand-in for libgdx's native SoundTouch bridge: hands SoundTouch.java's calls on to Debian's
// libsoundtouch, whose samples are floats, converting the 16-bit samples both ways.
#include <jni.h>
#include <SoundTouch.h>
#include <vector>

using soundtouch::SoundTouch;

static SoundTouch *st(jlong addr) { return reinterpret_cast<SoundTouch *>(addr); }

#define BRIDGE(ret, name) extern "C" JNIEXPORT ret JNICALL \
    Java_com_badlogic_gdx_audio_transform_SoundTouch_##name

BRIDGE(jlong, newSoundTouch)(JNIEnv *, jclass) {
    return reinterpret_cast<jlong>(new SoundTouch());
}

BRIDGE(void, setChannels)(JNIEnv *, jclass, jlong addr, jint channels) {
    st(addr)->setChannels(channels);
}

BRIDGE(void, setSampleRate)(JNIEnv *, jclass, jlong addr, jint rate) {
    st(addr)->setSampleRate(rate);
}

BRIDGE(void, setTempo)(JNIEnv *, jclass, jlong addr, jfloat tempo) {
    st(addr)->setTempo(tempo);
}

BRIDGE(void, setPitch)(JNIEnv *, jclass, jlong addr, jfloat pitch) {
    st(addr)->setPitch(pitch);
}

BRIDGE(void, clear)(JNIEnv *, jclass, jlong addr) {
    st(addr)->clear();
}

BRIDGE(void, putSamples)(JNIEnv *env, jclass, jlong addr, jshortArray samples, jint offset, jint numSamples) {
    int channels = st(addr)->numChannels();
    std::vector<jshort> in(numSamples * channels);
    env->GetShortArrayRegion(samples, offset, in.size(), in.data());
    std::vector<float> out(in.size());
    for (size_t i = 0; i < in.size(); i++) out[i] = in[i] / 32768.0f;
    st(addr)->putSamples(out.data(), numSamples);
}

BRIDGE(jint, receiveSamples)(JNIEnv *env, jclass, jlong addr, jshortArray samples, jint offset, jint maxSamples) {
    int channels = st(addr)->numChannels();
    std::vector<float> in(maxSamples * channels);
    int received = st(addr)->receiveSamples(in.data(), maxSamples);
    std::vector<jshort> out(received * channels);
    for (size_t i = 0; i < out.size(); i++) {
        float v = in[i] * 32768.0f;
        out[i] = v > 32767 ? 32767 : (v < -32768 ? -32768 : (jshort) v);
    }
    env->SetShortArrayRegion(samples, offset, out.size(), out.data());
    return received;
}
