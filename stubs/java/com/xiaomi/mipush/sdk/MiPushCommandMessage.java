// Stand-in for the Xiaomi push SDK's command result (MiPushCommandMessage), written for this
// project.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MiPushCommandMessage implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String command;
	private final ArrayList<String> arguments;
	private final long resultCode;
	private final String reason;

	MiPushCommandMessage(String command, List<String> arguments, long resultCode, String reason) {
		this.command = command;
		this.arguments = new ArrayList<String>(arguments);
		this.resultCode = resultCode;
		this.reason = reason;
	}

	/** The command, e.g. MiPushClient.COMMAND_SUBSCRIBE_TOPIC. */
	public String getCommand() {
		return command;
	}

	/** The command's arguments. */
	public List<String> getCommandArguments() {
		return arguments;
	}

	/** The result code, 0 for success. */
	public long getResultCode() {
		return resultCode;
	}

	/** Why the command failed, null on success. */
	public String getReason() {
		return reason;
	}

	@Override
	public String toString() {
		return "command={" + command + "}, resultCode={" + resultCode + "}, reason={" + reason
				+ "}, arguments={" + arguments + "}";
	}
}
