#!/usr/bin/env node
/*
 * Stand-in for the YouTube API server the app talks to (YouTubeApi / YouTubeRepository; the one its
 * Termux guide installs on the phone). Plain Node.js, no packages: `node stubs/api-server.js [port]`
 * (or PORT=3000; HOST defaults to 127.0.0.1, AUDIO_DIR to stubs/audio).
 *
 * It answers only the calls the app makes:
 *   GET /health                               -> {status, message}
 *   GET /api/youtube/info?url=<link>          -> {success, data: {title, author, uploader, duration, thumbnail,
 *                                                 isPlaylist, videos: [{id, title, url, duration}]}} or {success: false, message}
 *   GET /api/youtube/playlist?url=<link>      -> the same, for playlist links only
 *   GET /api/youtube/download?url=&quality=   -> the track's audio (PCM WAV) with its Content-Length
 *   GET /thumbnails/<id>.bmp                  -> the cover the info answer points at
 * Its catalogue is the small list below: tracks are tones it writes into AUDIO_DIR as WAV files the first
 * time they are needed, and every duration is read back from those files. The video or playlist id is
 * read out of the link (watch?v=, youtu.be/, shorts/, playlist?list=). Quality high/medium/low keeps the
 * stored sample rate, halves it or takes a third of it (never under 8000 Hz). The audio is 8-bit PCM that
 * never holds a 0xFF byte, so ExoPlayer's MP3 sniffer cannot mistake it and the WAV extractor plays it
 * although the app saves it as .mp3.
 */
'use strict';
const http = require('http');
const fs = require('fs');
const path = require('path');

const PORT = Number(process.argv[2] || process.env.PORT || 3000);
const HOST = process.env.HOST || '127.0.0.1';
const AUDIO_DIR = process.env.AUDIO_DIR || path.join(__dirname, 'audio');

// Tracks: id -> title, author, root note (Hz), length (s), stored sample rate. The last one is over
// 15 minutes (the app blocks it in playlist details); it is stored at a low rate to stay small.
const TRACKS = {
  'Nq3sRt8LmA1': { title: 'Nascer do Sol', author: 'Trio Senoidal', root: 220, seconds: 95, rate: 24000 },
  'Bz7vKp2XwQ4': { title: 'Brisa do Mar', author: 'Trio Senoidal', root: 262, seconds: 128, rate: 24000 },
  'Lm5cHd9TyE2': { title: 'Luz de Inverno', author: 'Quarteto Quadrado', root: 294, seconds: 74, rate: 24000 },
  'Rk1uFg6JnS8': { title: 'Rio Lento', author: 'Quarteto Quadrado', root: 196, seconds: 163, rate: 24000 },
  'Ve4oWb3ZcD7': { title: 'Vento Norte', author: 'Orquestra de Tons', root: 330, seconds: 58, rate: 24000 },
  'Xs2pMa0QkT9': { title: 'Sessão Contínua (ao vivo)', author: 'Orquestra de Tons', root: 147, seconds: 1000, rate: 8000 },
};
const PLAYLISTS = {
  'PLtc8Ka2Wm4RqT0sNv1': { title: 'Tons Calmos', author: 'Trio Senoidal', videos: ['Nq3sRt8LmA1', 'Bz7vKp2XwQ4', 'Lm5cHd9TyE2'] },
  'PLsl3Jd7Xe9UoP2bHz6': { title: 'Sessão Longa', author: 'Orquestra de Tons', videos: ['Rk1uFg6JnS8', 'Xs2pMa0QkT9', 'Ve4oWb3ZcD7'] },
};
const QUALITY_DIVISOR = { high: 1, medium: 2, low: 3 };

// --- links ---------------------------------------------------------------------------------------
function parseLink(link) {
  let u;
  try { u = new URL(String(link).trim()); } catch (e) { return null; }
  const host = u.hostname.replace(/^(www\.|m\.|music\.)/, '');
  if (host === 'youtu.be') return { videoId: u.pathname.split('/')[1] || null, listId: u.searchParams.get('list') };
  if (host !== 'youtube.com') return null;
  const parts = u.pathname.split('/').filter(Boolean);
  const videoId = parts[0] === 'watch' ? u.searchParams.get('v')
    : (parts[0] === 'shorts' || parts[0] === 'embed' || parts[0] === 'live') ? parts[1] : null;
  return { videoId, listId: u.searchParams.get('list'), isPlaylistPage: parts[0] === 'playlist' };
}

// --- audio ---------------------------------------------------------------------------------------
function wavHeader(dataBytes, rate) {
  const h = Buffer.alloc(44);
  h.write('RIFF', 0); h.writeUInt32LE(36 + dataBytes, 4); h.write('WAVE', 8);
  h.write('fmt ', 12); h.writeUInt32LE(16, 16); h.writeUInt16LE(1, 20); h.writeUInt16LE(1, 22);
  h.writeUInt32LE(rate, 24); h.writeUInt32LE(rate, 28); h.writeUInt16LE(1, 32); h.writeUInt16LE(8, 34);
  h.write('data', 36); h.writeUInt32LE(dataBytes, 40);
  return h;
}

// A slow arpeggio over the track's root (0.4 s notes with a soft attack and release), 8-bit unsigned
// mono, amplitude kept to 128 +/- 90 so no byte is 0xFF.
function synthesize(track) {
  const n = track.seconds * track.rate, note = Math.round(0.4 * track.rate), steps = [1, 1.25, 1.5, 2, 1.5, 1.25];
  const data = Buffer.alloc(n);
  let phase = 0;
  for (let i = 0; i < n; i++) {
    const k = i % note, freq = track.root * steps[Math.floor(i / note) % steps.length];
    const env = Math.min(1, k / (0.02 * track.rate), (note - k) / (0.05 * track.rate));
    phase += 2 * Math.PI * freq / track.rate;
    data[i] = 128 + Math.round(90 * env * Math.sin(phase));
  }
  return Buffer.concat([wavHeader(n, track.rate), data]);
}

function audioFile(id) {
  const file = path.join(AUDIO_DIR, id + '.wav');
  if (!fs.existsSync(file)) {
    fs.mkdirSync(AUDIO_DIR, { recursive: true });
    fs.writeFileSync(file + '.tmp', synthesize(TRACKS[id]));
    fs.renameSync(file + '.tmp', file);
  }
  return file;
}

// Reads the fmt and data chunks of a WAV buffer (or of its head).
function readWav(buf) {
  let off = 12, fmt = null, data = null;
  while (off + 8 <= buf.length) {
    const kind = buf.toString('ascii', off, off + 4), size = buf.readUInt32LE(off + 4);
    if (kind === 'fmt ') fmt = { channels: buf.readUInt16LE(off + 10), rate: buf.readUInt32LE(off + 12), byteRate: buf.readUInt32LE(off + 16), bits: buf.readUInt16LE(off + 22) };
    if (kind === 'data') { data = { start: off + 8, size }; break; }
    off += 8 + size + (size & 1);
  }
  return { fmt, data };
}

function durationOf(id) {
  const fd = fs.openSync(audioFile(id), 'r'), head = Buffer.alloc(256);
  const got = fs.readSync(fd, head, 0, head.length, 0);
  fs.closeSync(fd);
  const { fmt, data } = readWav(head.subarray(0, got));
  return Math.round(data.size / fmt.byteRate);
}

// The track at the asked quality: averages each group of `div` samples into one.
function encode(id, quality) {
  const buf = fs.readFileSync(audioFile(id));
  const { fmt, data } = readWav(buf);
  let div = QUALITY_DIVISOR[quality] || 1;
  if (fmt.rate / div < 8000) div = 1;
  if (div === 1) return buf;
  const src = buf.subarray(data.start, data.start + data.size), out = Buffer.alloc(Math.floor(src.length / div));
  for (let i = 0; i < out.length; i++) {
    let sum = 0;
    for (let j = 0; j < div; j++) sum += src[i * div + j];
    out[i] = Math.round(sum / div);
  }
  return Buffer.concat([wavHeader(out.length, Math.floor(fmt.rate / div)), out]);
}

// A 96x96 gradient cover (24-bit BMP), its colour taken from the track's root note.
function thumbnail(id) {
  const track = TRACKS[id], size = 96, row = size * 3, hue = (track.root * 7) % 360;
  const body = Buffer.alloc(row * size), file = Buffer.alloc(54);
  const [r, g, b] = [0, 120, 240].map(shift => Math.round(127 + 100 * Math.cos((hue + shift) * Math.PI / 180)));
  for (let y = 0; y < size; y++) for (let x = 0; x < size; x++) {
    const f = 0.45 + 0.55 * (x + y) / (2 * size), p = y * row + x * 3;
    body[p] = Math.round(b * f); body[p + 1] = Math.round(g * f); body[p + 2] = Math.round(r * f);
  }
  file.write('BM', 0); file.writeUInt32LE(54 + body.length, 2); file.writeUInt32LE(54, 10);
  file.writeUInt32LE(40, 14); file.writeInt32LE(size, 18); file.writeInt32LE(size, 22);
  file.writeUInt16LE(1, 26); file.writeUInt16LE(24, 28); file.writeUInt32LE(body.length, 34);
  return Buffer.concat([file, body]);
}

// --- answers -------------------------------------------------------------------------------------
function videoEntry(id) {
  return { id, title: TRACKS[id].title, url: 'https://www.youtube.com/watch?v=' + id, duration: durationOf(id) };
}

function videoData(id, base) {
  const t = TRACKS[id];
  return { title: t.title, author: t.author, uploader: t.author, duration: durationOf(id),
    thumbnail: `${base}/thumbnails/${id}.bmp`, isPlaylist: false, videos: [] };
}

function playlistData(listId, base) {
  const p = PLAYLISTS[listId], videos = p.videos.map(videoEntry);
  return { title: p.title, author: p.author, uploader: p.author, duration: videos.reduce((s, v) => s + v.duration, 0),
    thumbnail: `${base}/thumbnails/${p.videos[0]}.bmp`, isPlaylist: true, videos };
}

// Resolves a link to {data} or {message}. A watch link that also names a list is taken as the video,
// unless onlyPlaylist is asked.
function lookUp(link, base, onlyPlaylist) {
  if (!link) return { message: 'Parâmetro url ausente' };
  const ids = parseLink(link);
  if (!ids) return { message: 'URL do YouTube inválida: ' + link };
  if (ids.listId && (onlyPlaylist || ids.isPlaylistPage || !ids.videoId)) {
    return PLAYLISTS[ids.listId] ? { data: playlistData(ids.listId, base) } : { message: 'Playlist não encontrada: ' + ids.listId };
  }
  if (onlyPlaylist) return { message: 'O link não é de uma playlist' };
  if (!ids.videoId) return { message: 'URL do YouTube inválida: ' + link };
  return TRACKS[ids.videoId] ? { data: videoData(ids.videoId, base) } : { message: 'Vídeo não encontrado: ' + ids.videoId };
}

function sendJson(res, status, body) {
  const text = JSON.stringify(body);
  res.writeHead(status, { 'Content-Type': 'application/json; charset=utf-8', 'Content-Length': Buffer.byteLength(text) });
  res.end(text);
}

function handle(req, res) {
  const u = new URL(req.url, 'http://' + (req.headers.host || `localhost:${PORT}`));
  const base = `http://${req.headers.host || `localhost:${PORT}`}`;
  if (req.method !== 'GET') return sendJson(res, 405, { success: false, message: 'Método não suportado' });
  if (u.pathname === '/health') {
    return sendJson(res, 200, { status: 'ok', message: `Servidor ativo: ${Object.keys(TRACKS).length} faixas, ${Object.keys(PLAYLISTS).length} playlists` });
  }
  if (u.pathname === '/api/youtube/info' || u.pathname === '/api/youtube/playlist') {
    const found = lookUp(u.searchParams.get('url'), base, u.pathname.endsWith('/playlist'));
    return sendJson(res, 200, found.data ? { success: true, data: found.data } : { success: false, message: found.message });
  }
  if (u.pathname === '/api/youtube/download') {
    const ids = parseLink(u.searchParams.get('url') || '');
    const id = ids && ids.videoId;
    if (!id || !TRACKS[id]) return sendJson(res, 404, { success: false, message: 'Vídeo não encontrado' });
    const quality = u.searchParams.get('quality') || 'high';
    if (!QUALITY_DIVISOR[quality]) return sendJson(res, 400, { success: false, message: 'Qualidade inválida: ' + quality });
    const audio = encode(id, quality);
    res.writeHead(200, { 'Content-Type': 'audio/wav', 'Content-Length': audio.length,
      'Content-Disposition': `attachment; filename="${id}.wav"` });
    return res.end(audio);
  }
  const thumb = u.pathname.match(/^\/thumbnails\/([\w-]{11})\.bmp$/);
  if (thumb && TRACKS[thumb[1]]) {
    const img = thumbnail(thumb[1]);
    res.writeHead(200, { 'Content-Type': 'image/bmp', 'Content-Length': img.length });
    return res.end(img);
  }
  sendJson(res, 404, { success: false, message: 'Rota não encontrada' });
}

http.createServer((req, res) => {
  try {
    handle(req, res);
  } catch (e) {
    console.error(e);
    if (!res.headersSent) sendJson(res, 500, { success: false, message: 'Erro interno: ' + e.message });
  }
  console.log(`${new Date().toISOString()} ${req.method} ${req.url} -> ${res.statusCode}`);
}).listen(PORT, HOST, () => console.log(`API stand-in on http://${HOST}:${PORT} (audio in ${AUDIO_DIR})`));
