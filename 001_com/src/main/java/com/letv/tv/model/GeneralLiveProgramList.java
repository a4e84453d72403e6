/*
 * Groups a list of live programs with a subject name and a timestamp. The getter returns the same
 * list reference the setter received, so changes made through either side are shared.
 */
package com.letv.tv.model;

import java.util.List;

public class GeneralLiveProgramList {
	private List<GeneralLiveProgram> program;
	private String subjectName;
	private Long timestamp;
	public List<GeneralLiveProgram> getProgram() {
		return program;
	}
	public String getSubjectName() {
		return subjectName;
	}
	public Long getTimestamp() {
		return timestamp;
	}
	public void setProgram(List<GeneralLiveProgram> program) {
		this.program = program;
	}
	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}
	public void setTimestamp(Long timestamp) {
		this.timestamp = timestamp;
	}
	
}
