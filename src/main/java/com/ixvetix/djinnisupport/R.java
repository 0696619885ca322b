package com.ixvetix.djinnisupport;

public final class R {
	
	
	private R(){
		
	};	
	
}
