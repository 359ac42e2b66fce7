// Stand-in for Agora's remote-video renderer type; the stand-in engine renders nothing into it.
package io.agora.rtc.mediaio;

/**
 * This stub declares no methods, while Agora's IVideoSink declares the methods that receive
 * frames.
 */
public interface IVideoSink {
}
