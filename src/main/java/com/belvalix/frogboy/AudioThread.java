/*
 * Runs a microphone loop on its own thread. When the character is idle (BLINK) and input is louder
 * than SPL_REC, it captures the speech into SoundTouch, which raises its tempo and pitch, and
 * plays the result through the AudioDevice while switching the animation to TALK. Other threads
 * steer it through the static volatile flags and GameScreen's current animation id. Call
 * startThread once; stopThread ends the loop, and the recorder and device are then disposed.
 */
package com.belvalix.frogboy;

import android.content.Context;

import com.badlogic.gdx.audio.transform.SoundTouch;
import com.belvalix.framework.AudioDevice;
import com.belvalix.framework.AudioRecorder;

import java.math.BigDecimal;

public class AudioThread extends Thread{

	private static final double SPL_1 = 105.0;
	private static final double SPL_2 = 110.0;
	private static final double SPL_3 = 115.0;
	/**
	 * Calibrated level in dB above which input counts as speech: it starts a capture, keeps it
	 * alive and triggers TALK during playback.
	 */
	private static final double SPL_REC = 98.0;
	private static final double P0 = 0.000002;
	
	
	/**
	 * Number of consecutive buffers below SPL_REC that end a capture; each loud buffer restarts
	 * the count.
	 */
	private static int REC_DEL_TIME = 20;
	/**
	 * Offset added to every computed level by getSPL.
	 */
	private static final int CALIB_DEFAULT = -80;
	public static volatile boolean isJimmyPlaying = false,
							     recordSwitch = true,
							     isAnySoundPlaying = false;
	private volatile int BUFFSIZE = 0;
	private int caliberationValue = CALIB_DEFAULT,
			        		recordDelayTimer = REC_DEL_TIME;
			        		
	private boolean isStartRecord = false;
	
	AudioRecorder recorder = null;
	AudioDevice device = null;
	Context mContext = null;
	SoundTouch soundTouch;

	
	
	String  PREFS_NAME = "SPLMETER";
	private volatile boolean isRunning;
	
	public AudioThread() {
		caliberationValue = CALIB_DEFAULT;
		isRunning = true;
		recorder = Assets.recorder;
	 	device = Assets.device;
		soundTouch = Assets.soundTouch;
		// Mono input at 44.1 kHz; a tempo and pitch of 1.5 make playback both faster and higher
		// than the recording.
		soundTouch.setChannels(1);
		soundTouch.setSampleRate(44100);
		soundTouch.setTempo(1.5f);
		soundTouch.setPitch(1.5f);
		// Every read and playback chunk uses this buffer length.
		BUFFSIZE = recorder.getBuffSize();
		
	}

	
	public void startThread(){
		isRunning = true;
		start();
	}
	
	public void stopThread(){
		isRunning = false;
	}
	
	@Override
	public void run() {
		try {
			recorder.startRecord();
			while(isRunning){	
				// While any sound effect plays or help is open, the loop polls every 400 ms
				// without reading, so the game's audio is never recorded.
				if(isAnySoundPlaying || GameScreen.state == GameScreen.GameState.Help){//动画播放时不录音，不变性
					sleep(400);
					continue;
				}
				//声音录制与识别
				int SIZE = BUFFSIZE;
				short[] tempBuffer = new short[SIZE];
				recorder.read(tempBuffer, 0, SIZE);
				double dB = getSPL(tempBuffer, SIZE);//分贝值
				// Only the idle animation can start a capture, and it switches to START_LISTEN as
				// it does.
				if(GameScreen.getCurrAnimId() == Consts.BLINK && dB > SPL_REC){
					isStartRecord = true;
					recordDelayTimer = REC_DEL_TIME;
					GameScreen.setCurrAnimId(Consts.START_LISTEN);
					
				}
				
				// Clearing leftover samples keeps earlier captures out of this playback.
				soundTouch.clear();//清空缓冲区
				// The buffer that triggered the capture is fed first, and each new read is then
				// judged. With REC_DEL_TIME at 20, twenty quiet buffers in a row end the capture.
				while(isStartRecord && recordSwitch){
					if(isAnySoundPlaying){
						recordDelayTimer = 0;
						isStartRecord = false;
						break;
					}
					soundTouch.putSamples(tempBuffer, 0, SIZE);//将数据丢进缓存
					
					recorder.read(tempBuffer, 0, SIZE);
					dB = getSPL(tempBuffer, SIZE);//分贝值
					if(dB > SPL_REC){
						recordDelayTimer = REC_DEL_TIME;
					}else{
						recordDelayTimer--;
					}
					
					if(recordDelayTimer <= 0){
						isStartRecord = false;
						isJimmyPlaying = false;
					}
				}
				
				boolean isFinishPlayBack = false;
				while(true){
					// Drains the processed samples, stopping when none remain, when isJimmyPlaying
					// is set, or when recordSwitch is off.
					int readCnt = soundTouch.receiveSamples(tempBuffer, 0, SIZE);//获取缓存数据
					if(readCnt <= 0 || isJimmyPlaying || !recordSwitch){//播放完毕
						break;
					}
					
					this.setTalkBySPL(getSPL(tempBuffer, SIZE));//响度超过阈值时进入说话动画
					//写入声音输出设备（耳机/喇叭）
					device.writeSamples(tempBuffer, 0, readCnt);
					isFinishPlayBack = true;
				}
				
				// Returns to the idle animation only if some audio was actually played.
				if(isFinishPlayBack){//播放完毕并改变状态至待机状态
					GameScreen.setCurrAnimId(Consts.BLINK);
				}
			}
		} catch (Exception e) {
				e.printStackTrace();
		}
		// Reached after stopThread or after an exception ends the loop.
		if(recorder != null){
			recorder.dispose();
			device.dispose();
		}
	}
	
	/**
	 * A silent buffer gives negative infinity, which BigDecimal cannot hold, so infinities and NaN
	 * are returned unchanged; for example, 97.456 rounds half-up to 97.46.
	 */
	public double round(double value, int places) {
		// 静音时分贝值为负无穷，BigDecimal 无法表示
		if (Double.isInfinite(value) || Double.isNaN(value)) {
			return value;
		}
		BigDecimal bd = new BigDecimal(Double.toString(value));
		return bd.setScale(places, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	
	/**
	 * Takes the RMS of the samples, converts it with 20·log10(rms/P0), adds the calibration and
	 * rounds to two places. For example, if every sample is 100, then 100/0.000002 = 5e7, log10
	 * gives 7.699, times 20 is 153.98, and minus 80 gives 73.98, which is below SPL_REC.
	 */
	private double getSPL(short[] d, int num) {
		double dB = 0;
		double totalEnergy = 0;
		for (int i = 0; i < num; i++) {// 计算RMS均根
			totalEnergy += d[i] * d[i];
		}
		dB = 20 * Math.log10(Math.sqrt(totalEnergy / num) / P0);// 计算分贝值
		dB += caliberationValue;// 标定环境声音
		dB = round(dB, 2);
		return dB;
	}
	
	private void setTalkBySPL(double dB){
		
		if(dB > SPL_REC){
			GameScreen.setCurrAnimId(Consts.TALK);
		}
	}
	
	/**
	 * Turning this off ends both the capture loop and the playback loop.
	 */
	public static void setRecordSwitch(boolean rs){
		recordSwitch = rs;
	}
}
